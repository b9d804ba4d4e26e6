package itc.creciendo.cropimages;

/**
 * One picture of an IImageList.
 */
public interface IImage {
}
