package itc.fwk.RepositoriesInterfaces;

/**
 * Common base type for all repository interfaces.
 */
public interface IRepository {  
    
}
