// Stand-in for a proxylet host: runs Renlalin until standard input ends, then stops it.
package proxylet;

public class Host {
	public static void main(String[] args) throws Exception {
		Proxylet p = new renlalin.Renlalin();
		p.init(args);
		new Thread(p).start();
		while (System.in.read() >= 0);
		p.stop();
	}
}
