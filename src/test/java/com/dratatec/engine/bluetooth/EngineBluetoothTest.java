/*
 * Robolectric tests for OwnBluetoothServer. A helper builds a server on the shadow default adapter
 * with a listening RFCOMM socket, and gives it listeners that append to a shared event list. The
 * first test runs the server on its own thread, connects a shadow device, then sends bytes and
 * closes the stream. The second test closes the listening socket before running, so only the
 * connected flag is checked.
 */
package com.dratatec.engine.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;

import java.io.OutputStream;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EngineBluetoothTest {

	/**
	 * A copy-on-write list, because the listeners append from the server's threads while the test
	 * thread reads the list.
	 */
	private final List<String> events = new CopyOnWriteArrayList<>();

	private OwnBluetoothServer listeningServer() throws Exception {
		OwnBluetoothServer server = new OwnBluetoothServer();
		server.adapter = BluetoothAdapter.getDefaultAdapter();
		// The fields are set directly, which works because the test shares the server's package;
		// each call uses a fresh random service UUID.
		server.serverSocket = server.adapter.listenUsingRfcommWithServiceRecord("game", UUID.randomUUID());
		server.listener = name -> events.add("connected");
		server.messageListener = new OwnBluetoothMessageListener() {
			public void onMessage(String msg) { events.add(msg); }
			public void onDisconnected() { events.add("disconnected"); }
		};
		return server;
	}

	@Test
	public void anEndedConnectionIsReportedOnceAndItsLoopEnds() throws Exception {
		OwnBluetoothServer server = listeningServer();
		Thread serverThread = new Thread(server);
		serverThread.start();
		// deviceConnected hands the shadow socket to the server's pending accept; the join then
		// waits at most five seconds for the server thread.
		BluetoothSocket phone = shadowOf(server.serverSocket).deviceConnected(server.adapter.getRemoteDevice("00:11:22:33:44:55"));
		serverThread.join(5000);

		OutputStream phoneSends = shadowOf(phone).getInputStreamFeeder();
		phoneSends.write("hello".getBytes());
		phoneSends.flush();
		phoneSends.close();
		// Polls up to 100 × 20 ms = 2 s for the disconnect. The extra 200 ms lets any repeated
		// report land before the exact-list check, which requires exactly one "disconnected".
		for (int i = 0; i < 100 && !events.contains("disconnected"); i++) Thread.sleep(20);
		Thread.sleep(200);

		assertEquals(List.of("connected", "hello", "disconnected"), events);
	}

	@Test
	public void aFailedAcceptLeavesTheServerUnconnected() throws Exception {
		OwnBluetoothServer server = listeningServer();
		// With the socket closed first, accept cannot succeed, so run is called on the test thread
		// and must return.
		server.serverSocket.close();
		server.run();
		assertFalse(server.connected);
	}
}
