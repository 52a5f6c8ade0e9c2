/*
 * AndroidTvDevice variant that keeps every inherited setting unchanged, including the
 * "androidsmarttv" device type.
 */
package cz.garrolix.androidtv.app

class AminoAmigo7xBox : AndroidTvDevice()
