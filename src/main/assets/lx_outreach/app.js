// Plain page over the OutreachNative bridge: each request gets an id of 32 hex characters, a colon and
// a counter; the host answers through Outreach.reply(id, data, error), which shows what came back.
(function () {
  var session = '', counter = 0, page = 'state', pending = {};
  for (var i = 0; i < 32; i++) session += Math.floor(Math.random() * 16).toString(16);
  function show(title, data, error) {
    document.getElementById('result').textContent = title + '\n' + (error ? '错误：' + error : JSON.stringify(data, null, 2));
  }
  window.id = function () { return Number(document.getElementById('taskId').value) || 0; };
  window.Outreach = {
    call: function (operation, body) {
      var request = session + ':' + (++counter % 1000000);
      pending[request] = operation;
      OutreachNative.request(request, operation, JSON.stringify(body));
    },
    open: function (name, task) {
      page = name;
      OutreachNative.position(name, task);
      Outreach.call(name, name === 'detail' ? {id: task} : name === 'myTasks' ? {page: 1} : {});
    },
    reply: function (request, data, error) {
      var operation = pending[request];
      delete pending[request];
      show(operation, data, error);
    },
    back: function () {
      if (page === 'state') OutreachNative.close(); else Outreach.open('state', 0);
    }
  };
  var saved = JSON.parse(OutreachNative.restore() || '{}');
  if (saved.id) document.getElementById('taskId').value = saved.id;
  Outreach.open(saved.page || 'state', saved.id || 0);
})();
