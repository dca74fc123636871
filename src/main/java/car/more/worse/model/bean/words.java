/*
 * Bean whose only field, the words array, holds the search page's hot words.
 */
package car.more.worse.model.bean;

/**
 * Answer of user/default/searchKeyWords: the hot words of the search page.
 */
public class words extends BaseBean {
    public String[] words;
}
