/*
 * Empty class; since it sits in this package, sibling beans write java.util.List in full.
 */
package car.more.worse.model.bean;

public class List {
}
