/*
 * Maps any successful reply to ApiStatus.DONE without reading its body.
 */
package app.handlers;

import app.result.ApiStatus;

import mapping.Mapper;

/**
 * Maps 2xx replies whose body carries nothing the app reads. Mode 13 is the logout reply: it only
 * says that the server ended the session.
 */
public final class EmptyBodyMapper implements Mapper {
    public final int mode;

    public EmptyBodyMapper(int mode) {
        this.mode = mode;
    }

    @Override
    public Object map(Object body) {
        // Neither body nor mode is read, so every call returns the same status.
        return ApiStatus.DONE;
    }
}
