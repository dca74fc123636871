/*
 * Gives sortable items a name and the letters used to sort them, and keeps them Serializable.
 */
package car.more.worse.model.bean.top;

import java.io.Serializable;

public interface SortModel extends Serializable {

	String getName();

	void setName(String name);

	String getSortLetters();

	void setSortLetters(String sortLetters);

}
