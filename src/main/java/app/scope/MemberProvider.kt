/*
 * Declares an interface for supplying an owner's members, either returned as new ArrayLists or
 * appended to a caller's list, plus property transformation and lookup reporting; the companion
 * holds one shared vm.a_2 instance.
 */
package app.scope

import app.ui.binding.b_2
import nm.f_2
import ol.e_2
import rl.m0_2
import zl.c_2

interface MemberProvider {
    fun collectFunctions(resolver: b_2, owner: e_2): ArrayList<Any?>

    fun addFunctions(resolver: b_2, owner: e_2, name: f_2, upcastDataList: ArrayList<Any?>)

    fun transformProperty(resolver: b_2, owner: e_2, property: m0_2): m0_2

    fun addProperties(resolver: b_2, owner: e_2, upcastDataList: ArrayList<Any?>)

    /**
     * Named objects and nested classes take a zl.c_2 owner instead of e_2.
     */
    fun addNamedObjects(resolver: b_2, owner: c_2, name: f_2, upcastDataList: ArrayList<Any?>)

    fun collectNestedClasses(resolver: b_2, owner: c_2): ArrayList<Any?>

    fun reportLookup(resolver: b_2, owner: e_2, name: f_2, location: nk.a_2)

    fun collectClassifiers(resolver: b_2, owner: e_2): ArrayList<Any?>

    companion object Default {
        /**
         * Shared default instance.
         */
        val Instance = vm.a_2()
    }
}
