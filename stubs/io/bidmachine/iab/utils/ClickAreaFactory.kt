// Stand-in for BidMachine's IAB click-area factory.
package io.bidmachine.iab.utils

class ClickAreaFactory
