package kz.velreno.backend;

import java.util.ArrayList;
import java.util.List;

/**
 * The role's organization (v3/organization) and its branches (v3/organization/branches). BranchApi calls these; the
 * management part adds the rest of BranchApi here.
 */
public class OrganizationEndpoints implements Endpoints {

    @Override
    public void register(Routes routes, Store store) {
        routes.get("v3/organization", call -> UserEndpoints.organization(call.store, organization(call)));
        routes.get("v3/organization/branches", call -> {
            Store.Role role = call.role();
            Store.Organization org = organization(call);
            boolean onlyActive = "true".equals(call.query("onlyActive"));
            List<Object> branches = new ArrayList<>();
            for (Store.Branch b : call.store.branches.values()) {
                if (b.organizationId != org.id || (onlyActive && b.statusId != 1)) continue;
                if (role.branchId != null && role.branchId != b.id) continue;
                branches.add(UserEndpoints.branch(b));
            }
            return branches;
        });
    }

    static Store.Organization organization(Call call) {
        Store.Role role = call.role();
        Store.Organization org = role.organizationId == null ? null : call.store.organizations.get(role.organizationId);
        if (org == null) throw new ApiError(403, "Роль не относится к организации");
        return org;
    }
}
