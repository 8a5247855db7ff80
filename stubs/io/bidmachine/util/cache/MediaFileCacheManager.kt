// Stand-in for BidMachine's media file cache.
package io.bidmachine.util.cache

interface MediaFileCacheManager
