package unnamed;

import java.util.Map;

/**
 * The domain and action of a record, with its data.
 */
class DomainRecord {
    final String domain;
    final String option;
    Map data;

    DomainRecord(String domain, String option) {
        this.domain = domain;
        this.option = option;
    }

    void setData(Map data) {
        this.data = data;
    }
}
