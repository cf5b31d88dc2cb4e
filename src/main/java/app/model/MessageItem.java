/*
 * Plain holder for one message: id, text, two favorite flags and tag come from constructor
 * arguments.
 */
package app.model;

public class MessageItem {
    public String title;
    public int msgId;
    public int favorite;
    public int isFullFavorite;
    public String message;
    public String tag;

    public MessageItem(int m_msgId, String m_Message, int m_Favorite,
                       String m_tag, int isFullFavorite) {

        title = title;
        msgId = m_msgId;
        message = m_Message;
        favorite = m_Favorite;
        tag = m_tag;
        this.isFullFavorite = isFullFavorite;

    }
}
