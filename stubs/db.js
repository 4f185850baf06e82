// Data of the backend stand-in, for json-server.
module.exports = () => ({
  stables: [{ id: "s1", canManageRegistry: true, canManageGroups: false }, { id: "s2", canManageRegistry: false, canManageGroups: false }],
  devices: [],
  app: [{ id: "latest", versionCode: 2, versionName: "1.1" }],
});
