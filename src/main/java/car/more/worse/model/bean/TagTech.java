/*
 * Tag bean whose equality depends only on tagId, so two tags with the same id match whatever their
 * name or selection.
 */
package car.more.worse.model.bean;

public class TagTech extends BaseBean {

    public String tagName;
    public String tagId;
    public boolean isSelected = false;

    @Override
    public boolean equals(Object o) {

        if (this == o)
            return true;

        if (!(o instanceof TagTech)) {
            return false;
        }

        TagTech tag = (TagTech) o;

        // Two null ids also count as equal.
        return this.tagId == tag.tagId || (this.tagId != null && this.tagId.equals(tag.tagId));

    }

}
