package com.welvitro.ready.core.utils;

import com.eviware.soapui.support.MessageSupport;
import com.welvitro.ready.core.exception.ReadyApiException;

import java.io.IOException;
import java.net.ServerSocket;

/**
 * What this machine offers, such as free ports.
 */
public class MachineResourceService {
    private static final MessageSupport messages = MessageSupport.getMessages(MachineResourceService.class);
    private static final int MAX_PORT = 65535;

    public boolean isValidPort(int port) {
        return port >= 1 && port <= MAX_PORT;
    }

    /**
     * @return the first port from the given one that this machine can listen on
     */
    public int findFreePortStartingFrom(int port) throws ReadyApiException {
        for (int candidate = port; candidate <= MAX_PORT; candidate++) {
            try (ServerSocket socket = new ServerSocket(candidate)) {
                return candidate;
            } catch (IOException e) {
                // taken, try the next one
            }
        }
        throw new ReadyApiException(messages.get("MachineResourceService.NoFreePort", port));
    }
}
