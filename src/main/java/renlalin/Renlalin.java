/*
 * Relays packets from a receiver to one TCP client. init sets the group address, port and layer
 * count, with defaults overridden by "-d host/port" and "-P listenPort". run then waits for a
 * single connection, builds a Receiver, and attaches a recCli whose havePkt writes each packet's
 * bytes to that socket. stop closes the listener, aborts the receiver and halts the thread that
 * entered run.
 */
package renlalin;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import proxylet.Proxylet;

import ucl.RLC.RLCRecClient;
import ucl.RLC.Receiver;

public class Renlalin implements Proxylet {

	InetAddress base_addr;
	int listen_port=8888;
	int base_port;
	int num_lays = 5;

	Thread myThread;
    
	public void control(String command) throws Exception {
		/* no-op */
	}



	InetAddress getAddress( String name )
	{
		try {

			return InetAddress.getByName( name.substring(0,name.indexOf("/")) );
		}
		catch(Exception e) {
			e.printStackTrace(System.err);
			return null;
		}
	}

    	int getPort( String name )
	{
		// Takes the text after the first slash; with no slash, indexOf gives -1, so the whole
		// string is parsed.
		return Integer.parseInt( name.substring(name.indexOf("/")+1) );
	}


	public void init(String[] parm) throws Exception {

		//default values
		try {
		  base_addr = InetAddress.getByName("225.5.6.7");
		  base_port = 5678;
		  num_lays = 5;
		}
		catch (Exception e) {
		   e.printStackTrace(System.err);
		}

		for (int i = 0; i < parm.length;i++ ) {
			if (parm[i].equals("-d")) { // destination, given as address/port
				// The flag's value is the next element, which is consumed by advancing i.
				i += 1;
				base_addr = getAddress( parm[i] );
				base_port = getPort( parm[i] );
			}
			else if (parm[i].equals("-P")) {
				i++;
				listen_port = Integer.parseInt(parm[ i ]);
			}
		}

	}

	public class recCli implements RLCRecClient {

		DataOutputStream dos;

		recCli( OutputStream s )
		{
			try {
				dos = new DataOutputStream(s);
			}
			catch(Exception e){}
		}

        	public void havePkt( byte[] b )
        	{
			try {
				dos.write( b, 0, b.length );
			} catch (Exception e ) {
				e.printStackTrace(System.err);
			}
		}


	}

	ServerSocket ss;
	Receiver rec;
	recCli app;
	
	public void run() {

        	myThread=Thread.currentThread();

        	try {
            		ss = new ServerSocket(listen_port);
            		Socket s = ss.accept();
			// Closing the listener right after accept means each run serves exactly one client.
			ss.close();

	    		try {
				app = new recCli(s.getOutputStream());
				rec = new Receiver( base_addr, base_port, num_lays );
				rec.attach( app );
				rec.start( true );
	    		}
	    		catch(Exception _e) { _e.printStackTrace(System.err); }
			finally { s.close(); }
		}
        	catch (IOException e) { e.printStackTrace(System.err); }
    }

    	public void stop() throws Exception {

		if (ss != null) ss.close();
		if (rec != null) rec.abort();
		// Relies on myThread, which only run assigns.
		myThread.stop();
    	}
}
