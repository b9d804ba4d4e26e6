/*
 * Callback through which each item row reports the ID of its tapped record.
 */
package itc.creciendo.controls;

public interface IOnItemClick {
    void onItemClick(Integer value);
}
