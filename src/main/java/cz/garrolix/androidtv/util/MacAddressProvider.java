/*
 * Finds the network interface named eth0, matched case-insensitively, and turns its hardware
 * address into a lowercase hex string. It returns null when no such interface exists, when the
 * interface reports no hardware address, or when listing interfaces throws SocketException.
 */
package cz.garrolix.androidtv.util;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.List;

/**
 * Returns MAC address as string
 */
public class MacAddressProvider {

    /**
     * Get MAC address of the eth0 interface
     */
    public String getMacAddress() {
        try {
            List<NetworkInterface> networkInterfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            NetworkInterface networkInterface = null;
            for (NetworkInterface ni : networkInterfaces) {
                if (ni.getName().equalsIgnoreCase("eth0")) {
                    networkInterface = ni;
                    break;
                }
            }

            if (networkInterface == null) {
                return null;
            }

            byte[] mac = networkInterface.getHardwareAddress();
            if (mac == null) {
                return null;
            }

            StringBuilder buf = new StringBuilder();
            for (byte aMac : mac) {
                // Each byte becomes two uppercase hex digits, negative bytes included, so the six
                // bytes 00 1A 2B 3C 4D 5E end up as 001a2b3c4d5e after lowercasing.
                buf.append(String.format("%02X", aMac));
            }
            return buf.toString().replaceAll("[^A-Za-z0-9]", "").toLowerCase();
        }
        catch (SocketException ex) {
        }

        return null;
    }
}
