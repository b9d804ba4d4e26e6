/*
 * Typed BaseList of FilterProperty conditions, handed to GetList as its filter.
 */
package itc.fwk.Entities;

import itc.creciendo.general.BaseList;

public class FilterPropertyList extends BaseList<FilterProperty> {
}
