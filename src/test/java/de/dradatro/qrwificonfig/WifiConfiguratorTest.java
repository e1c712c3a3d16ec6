/*
 * Checks under Robolectric that WifiConfigurator turns a code made of an SSID, a space and a
 * passphrase into a saved, enabled WPA-PSK network with quoted fields, and that a code without a
 * space fails.
 */
package de.dradatro.qrwificonfig;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WifiConfiguratorTest {

	WifiManager wifi = RuntimeEnvironment.getApplication().getSystemService(WifiManager.class);

	@Test
	public void savesAndEnablesNetwork() {
		// Wi-Fi starts off, so the later isWifiEnabled assertion shows that the configurator
		// switches it on.
		wifi.setWifiEnabled(false);
		new WifiConfigurator(wifi).saveWepConfig(WifiConfiguration.AuthAlgorithm.OPEN,
				WifiConfiguration.Protocol.RSN, "HomeNet my pass phrase");
		WifiConfiguration wc = wifi.getConfiguredNetworks().get(0);
		// The text before the first space, "HomeNet", becomes the SSID and the rest becomes the
		// key, each wrapped in double quotes.
		assertEquals("\"HomeNet\"", wc.SSID);
		assertEquals("\"my pass phrase\"", wc.preSharedKey);
		assertTrue(wc.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK));
		assertTrue(wc.allowedProtocols.get(WifiConfiguration.Protocol.RSN));
		assertTrue(wifi.isWifiEnabled());
		assertTrue(shadowOf(wifi).wasConfigurationSaved());
		assertTrue(shadowOf(wifi).isNetworkEnabled(wc.networkId));
	}

	@Test(expected = ArrayIndexOutOfBoundsException.class)
	public void codeWithoutSpaceThrows() {
		// With no space there is no second part to read, so an out-of-range index is expected.
		new WifiConfigurator(wifi).saveWepConfig(0, 0, "HomeNet");
	}
}
