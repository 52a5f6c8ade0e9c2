package cz.garrolix.androidtv.app

// initialization of values
val THIS_DEVICE_CUSTOMIZATION_INFO = DeviceCustomizationInfo()
