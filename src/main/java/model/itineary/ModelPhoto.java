package model.itineary;

/**
 * Element type of the detail screen's photo list, which nothing fills or reads.
 */
public class ModelPhoto {
}
