/*
 * Holds an immutable type code plus an optional payload. The one-argument constructor leaves data
 * null, and receivers cast getData to the type that the code implies.
 */
package com.renrilin.stepaward.business.event;

/** An app-wide event on EventBus: 3 login (data: LoginResultBean), 4 logout. */
public class EventMessage {
    private final int type;
    private final Object data;

    public EventMessage(int type) {
        this(type, null);
    }

    public EventMessage(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
