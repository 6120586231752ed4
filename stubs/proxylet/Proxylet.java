// Stand-in for the proxylet host's interface; a host runs each proxylet in a thread of its own.
package proxylet;

public interface Proxylet extends Runnable {
	void init(String[] parm) throws Exception;
	void control(String command) throws Exception;
	void stop() throws Exception;
}
