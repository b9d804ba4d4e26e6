/*
 * ArrayList with first and last accessors that return null on an empty list instead of throwing,
 * so a null result can mean empty or a stored null.
 */
package itc.creciendo.general;

import java.util.ArrayList;

public class BaseList<T> extends ArrayList<T> {

	public T GetFirstOrDefault(){
		if(this.isEmpty()) return null;
		else return this.get(0);
	}
	public T GetLast(){
		if(this.isEmpty()) return null;
		else return this.get(this.size() - 1);
	}
	
}
