package caltetra.com.coinparty.common.base;

/**
 * Plain public-field holder for paging counters, with no logic or checks.
 */
public class PagerManagerBean {
    public int totalPage;
    public int totalResults;
    public int currentPage;
    public int results;
}
