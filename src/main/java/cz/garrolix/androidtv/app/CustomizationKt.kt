/*
 * Holds the selected customization. Because it is null, every when over it in
 * DeviceCustomizationInfo takes the else branch.
 */
package cz.garrolix.androidtv.app

val THIS_CUSTOMIZATION: Customization? = null
