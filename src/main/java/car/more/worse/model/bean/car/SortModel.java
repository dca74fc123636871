/*
 * A Serializable contract for entries that have a name and editable sort letters.
 */
package car.more.worse.model.bean.car;

import java.io.Serializable;

public interface SortModel extends Serializable {
    String getName();
    void setName(String name);

    String getSortLetters();
    void setSortLetters(String sortLetters);

}
