/*
 * OurAospDevice model reporting "androidbox3" and adding extra record key code 243.
 */
package cz.garrolix.androidtv.app

class AospBox3Device : OurAospDevice() {
    override val extraRecordKeyCode: Int?
        get() = 243

    override val deviceType: String
        get() = "androidbox3"
}
