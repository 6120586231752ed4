/*
 * Tests Renlalin end to end: the first test runs it in a thread, sends it multicast datagrams and
 * reads what it relays to a TCP client, and the second checks the default settings, stopping
 * before any client connects, and a destination given without a port.
 */
package renlalin;

import static org.junit.Assert.*;

import java.io.DataInputStream;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.Socket;

import org.junit.Test;

public class RenlalinTest {

	@Test(timeout = 20000)
	public void relaysLayersAndStops() throws Exception {
		Renlalin r = new Renlalin();
		r.init(new String[] { "-d", "239.1.2.3/5700", "-P", "8899" });
		Thread t = new Thread(r);
		t.start();
		Socket c = null;
		while (c == null) {
			try { c = new Socket("127.0.0.1", 8899); } catch (Exception e) { Thread.sleep(50); }
		}
		while (r.rec == null) Thread.sleep(50);
		MulticastSocket m = new MulticastSocket();
		// A time-to-live of zero keeps the datagrams on this host.
		m.setTimeToLive(0);
		for (String s : new String[] { "3:layer0", "8:beyond", "7:layer4-last" }) {
			byte[] b = s.substring(2).getBytes();
			// The first character sets the group's last byte, so .3 is layer 0, .7 is layer 4, and
			// the .8 payload is expected to be dropped.
			m.send(new DatagramPacket(b, b.length, InetAddress.getByName("239.1.2." + s.charAt(0)), 5700));
		}
		// Seventeen bytes is "layer0" (6) plus "layer4-last" (11).
		byte[] got = new byte[17];
		new DataInputStream(c.getInputStream()).readFully(got);
		assertEquals("layer0layer4-last", new String(got));
		r.stop();
		t.join(5000);
		assertFalse(t.isAlive());
	}

	@Test(timeout = 9000, expected = NumberFormatException.class)
	public void initDefaultsStopBeforeClientThenDestinationWithoutPortThrows() throws Exception {
		Renlalin r = new Renlalin();
		r.init(new String[0]);
		assertEquals("225.5.6.7/5678/8888", r.base_addr.getHostAddress() + "/" + r.base_port + "/" + r.listen_port);
		Thread t = new Thread(r);
		t.start();
		while (r.ss == null) Thread.sleep(50);
		r.stop();
		t.join();
		r.init(new String[] { "-d", "239.1.2.3" });
	}
}
