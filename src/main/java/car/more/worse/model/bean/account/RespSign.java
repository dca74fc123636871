/*
 * The sign-in result, which carries the point count as a plain int that defaults to 0.
 */
package car.more.worse.model.bean.account;

public class RespSign {
    public int points;
}
