/*
 * Declares the calls the chat screen makes on the bound chat service, each able to throw
 * RemoteException, together with the Binder stub the service extends. The stub registers itself
 * under its descriptor when it is built. asInterface looks that descriptor up on the IBinder the
 * screen receives, so it returns the service object only when the binder is such a stub in the
 * same process, and it returns null for a null binder or any other binder.
 */
package com.landaria.echatsdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * What the chat screen asks of the chat service (EChatService) it binds to.
 */
public interface IEChatConnectService extends IInterface {

    void connect() throws RemoteException;

    void disconnect() throws RemoteException;

    void globalDisconnect() throws RemoteException;

    void restartChat() throws RemoteException;

    void resumeConnection() throws RemoteException;

    boolean isConnected() throws RemoteException;

    boolean isChatActive() throws RemoteException;

    void sendMessage(String json) throws RemoteException;

    boolean registerChatAction(String registInfo) throws RemoteException;

    void sendVisEvt() throws RemoteException;

    void sendVisitorData() throws RemoteException;

    void loadPreHistory(String baseId, String talkType) throws RemoteException;

    void queryTalkIds() throws RemoteException;

    void getUnreadMessage() throws RemoteException;

    void resendFile(String clientFileId) throws RemoteException;

    void updateLocalMsg(String value) throws RemoteException;

    /** The service side: a Binder that is the interface, found again from its IBinder. */
    abstract class ConnectServiceStub extends Binder implements IEChatConnectService {
        /**
         * Key under which the stub registers and is looked up; attachInterface and
         * queryLocalInterface must use the same string.
         */
        private static final String DESCRIPTOR = "com.landaria.echatsdk.IEChatConnectService";

        public ConnectServiceStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IEChatConnectService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IEChatConnectService ? (IEChatConnectService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
