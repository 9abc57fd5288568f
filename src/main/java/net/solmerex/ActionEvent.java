package net.solmerex;

/**
 * The answer of one request, handed to its task: the api method's result and the request, which
 * takes the task's result code.
 */
public class ActionEvent {
    private final Object data;
    private final RequestHandle responder;

    /**
     * The event only carries both values; the task reads and interprets them.
     */
    public ActionEvent(Object data, RequestHandle responder) {
        this.data = data;
        this.responder = responder;
    }

    public Object getData() {
        return data;
    }

    public RequestHandle getResponder() {
        return responder;
    }
}
