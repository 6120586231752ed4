// Stand-in for the proxylet host's interface.
package proxylet;

public interface Proxylet extends Runnable {
	void init(String[] parm) throws Exception;
	void control(String command) throws Exception;
	void stop() throws Exception;
}
