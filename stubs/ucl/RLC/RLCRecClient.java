// Stand-in for the RLC library's receiver client: it is handed each packet received.
package ucl.RLC;

public interface RLCRecClient {
	void havePkt(byte[] b);
}
