/*
 * Carries the Author of a reply. The no-argument constructor leaves author null, and
 * MyComments.isAdmin checks for that.
 */
package car.more.worse.model.bean.comment;

import car.more.worse.model.bean.top.Author;

public class Reply {
    private Author author;

    public Reply(Author author) {
        this.author = author;
    }

    public Reply() {
    }

    public Author getAuthor() {
        return author;
    }

    public void setAuthor(Author author) {
        this.author = author;
    }
}
