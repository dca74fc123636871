/*
 * Plain holder for one int points value.
 */
package car.more.worse.model.bean;

public class IntPoints {

    public int points;
}
