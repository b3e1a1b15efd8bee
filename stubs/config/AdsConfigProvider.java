package config;

/**
 * Stand-in for the maker's optional ad-configuration interface (com.fenvaro.promotion library),
 * which no registry serves: an application implementing it gets the library's own splash timing
 * and consent defaults. This app's application doesn't implement it.
 */
public interface AdsConfigProvider {
}
