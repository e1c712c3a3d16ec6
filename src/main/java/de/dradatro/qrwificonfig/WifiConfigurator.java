/*
 * Turns a code of the form "SSID password" into a hidden WPA-PSK network entry, turns Wi-Fi on,
 * adds and saves the entry, then enables it.
 */
package de.dradatro.qrwificonfig;

import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.util.Log;

public class WifiConfigurator {

	WifiManager wifi;

	public WifiConfigurator(WifiManager wifi) {
		this.wifi = wifi;
	}

	public void saveWepConfig(int allowedAlgorithms, int allowedProtocols,
			String code) {
		WifiConfiguration wc = new WifiConfiguration();
		// The SSID is wrapped in double quotes, as WifiConfiguration expects for a plain-text
		// name, so "Home secret" gives "\"Home\"".
		wc.SSID = "\"" + getSSID(code) + "\"";
		wc.hiddenSSID = true;
		wc.status = WifiConfiguration.Status.DISABLED;
		wc.priority = 40;
		wc.allowedProtocols.set(allowedProtocols);
		wc.allowedAuthAlgorithms.set(allowedAlgorithms);
		

		wc.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
		wc.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
		wc.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);

		// The quotes mark the key as an ASCII passphrase rather than hex.
		wc.preSharedKey = "\"" + getPassword(code) + "\"";
		wc.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
		wc.wepTxKeyIndex = 0;

		wifi.setWifiEnabled(true);
		// addNetwork returns -1 on failure, and that id is still passed to enableNetwork below.
		int networkId = wifi.addNetwork(wc);
		Log.d("WifiPreference", "add Network returned " + networkId);
		boolean saved = wifi.saveConfiguration();
		Log.d("WifiPreference", "saveConfiguration returned " + saved);
		// Passing true disables the other configured networks, so this one is tried.
		boolean enabled = wifi.enableNetwork(networkId, true);
		Log.d("WifiPreference", "enableNetwork returned " + enabled);
	}

	private String getPassword(String code) {
		// Password is all that follows the first space; a
		// code without a space throws ArrayIndexOutOfBoundsException.
		return code.split(" ", 2)[1];
	}

	private String getSSID(String code) {
		// The SSID is the text before the first space; a code starting with a space gives an empty
		// SSID.
		return code.split(" ")[0];
	}
}
