/*
 * Plain holder for the descriptive fields of one movie, set once through the constructor; every
 * field is a string, including the run time and rating.
 */
package model;

// the info part of get_vod_info
public class MovieDetails {
    public String name;
    public String movieImage;
    public String releaseDate;
    public String episodeRunTime;
    public String youtubeTrailer;
    public String director;
    public String cast;
    public String plot;
    public String genre;
    /**
     * Kept as raw text, so a number must be parsed from it before any comparison.
     */
    public String rating;

    public MovieDetails(String name, String movieImage, String releaseDate, String episodeRunTime, String youtubeTrailer,
                        String director, String cast, String plot, String genre, String rating) {
        this.name = name;
        this.movieImage = movieImage;
        this.releaseDate = releaseDate;
        this.episodeRunTime = episodeRunTime;
        this.youtubeTrailer = youtubeTrailer;
        this.director = director;
        this.cast = cast;
        this.plot = plot;
        this.genre = genre;
        this.rating = rating;
    }
}
