package com.talvalor.carstore.network.Api;

/**
 * Forwarding of find posts; nothing calls it, so it has no members.
 */
public interface TransmitApi {
}
