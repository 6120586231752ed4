// Stand-in for the RLC library's receiver: layer i is base_addr with i added to its last byte.
package ucl.RLC;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.util.Arrays;

public class Receiver {

	MulticastSocket sock;
	RLCRecClient client;

	public Receiver(InetAddress base_addr, int base_port, int num_lays) throws Exception {
		sock = new MulticastSocket(base_port);
		byte[] a = base_addr.getAddress();
		for (int i = 0; i < num_lays; i++) {
			byte[] g = a.clone();
			g[g.length-1] += i;
			sock.joinGroup(InetAddress.getByAddress(g));
		}
	}

	public void attach(RLCRecClient c) {
		client = c;
	}

	// Receives in the calling thread until abort().
	public void start(boolean block) {
		byte[] buf = new byte[65536];
		DatagramPacket p = new DatagramPacket(buf, buf.length);
		try {
			while (true) {
				sock.receive(p);
				client.havePkt(Arrays.copyOf(buf, p.getLength()));
			}
		} catch (Exception e) { }
	}

	public void abort() {
		sock.close();
	}
}
