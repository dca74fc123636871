package car.more.worse.model.bean.top;

import car.more.worse.model.bean.comment.CommentAuthor;

/**
 * The writer of a comment: the same user record as the replied-to CommentAuthor.
 */
public class Author extends CommentAuthor {
}
