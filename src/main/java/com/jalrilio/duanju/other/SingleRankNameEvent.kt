/*
 * Carries one name string, set from the constructor and mutable afterwards.
 */
package com.jalrilio.duanju.other

class SingleRankNameEvent(name: String) {
    var name: String = ""

    init {
        this.name = name
    }
}
