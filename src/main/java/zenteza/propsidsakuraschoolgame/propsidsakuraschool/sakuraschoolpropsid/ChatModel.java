package zenteza.propsidsakuraschoolgame.propsidsakuraschool.sakuraschoolpropsid;

/**
 * One chat message: FakeChat fills it and ChatAdapter shows its text.
 */
public class ChatModel {

    private int id;
    private boolean me;
    private String message;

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
}
