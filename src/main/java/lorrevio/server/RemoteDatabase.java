package lorrevio.server;

import java.rmi.Remote;

import lorrevio.db.DBClient;

/**
 * This interface is the same as the distributed {@link DBClient} but over RPC.
 *
 */
public interface RemoteDatabase extends Remote, DBClient {

}
