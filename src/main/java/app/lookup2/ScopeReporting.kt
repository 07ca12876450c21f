/*
 * Two c_2 extensions call from.getLocation() unless the receiver is c_2.a_2; the second first
 * calls scopeOwner.d().b() and name.b().
 */
package app.lookup2

import nm.f_2
import ol.e0_2
import ol.e_2
import wl.c_2
import wl.d_2

fun c_2.recordLookup(from: d_2, scopeOwner: e_2, name: f_2) {
    if (this == c_2.a_2) return
    from.getLocation()
}

fun c_2.recordLookupWithOwner(from: d_2, scopeOwner: e0_2, name: f_2) {
    scopeOwner.d().b()
    name.b()
    if (this != c_2.a_2) {
        from.getLocation()
    }
}
