package uk.ac.cam.automation.seleniumframework.database;

import java.sql.SQLException;
import java.util.Objects;

import javax.sql.DataSource;

import org.springframework.jdbc.core.JdbcTemplate;

public abstract class BaseDao {

    public abstract DataSource constructDatasource();

    /**
     * @return JdbcTemplate with the parameters defined by the overridden
     * constructDatasource().
     */
    @Deprecated
    protected JdbcTemplate getJdbcTemplate() {
        // Every call runs constructDatasource() again and builds a new template.
        JdbcTemplate jdbcTemplate = new JdbcTemplate(constructDatasource());
        try {
            // Open and close a connection once to check that the datasource is reachable
            Objects.requireNonNull(jdbcTemplate.getDataSource()).getConnection().close();
        } catch (SQLException e) {
            // A failed connection check is only printed, and the template is still returned.
            e.printStackTrace();
        }
        return jdbcTemplate;
    }
}
