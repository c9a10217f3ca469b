package zenteza.propsidsakuraschoolgame.propsidsakuraschool.sakuraschoolpropsid;

/**
 * One chat message: FakeChat fills it and ChatAdapter shows its text and the time it was made.
 */
public class ChatModel {

    private int id;
    private boolean me;
    private String message;
    /**
     * Fixed when the object is built, not when the message is set.
     */
    private final long time = System.currentTimeMillis();

    public void setId(int id) {
        this.id = id;
    }

    public void setMe(boolean me) {
        this.me = me;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public long getTime() {
        return time;
    }
}
