/*
 * A mutable holder for the selected filter, defaulting to ALL, shared by reference.
 */
package cz.garrolix.androidtv.pvr

class SelectedFilterContainer(filter: PvrFilter = PvrFilter.ALL) {

    var filter: PvrFilter = filter
}
