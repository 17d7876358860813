// The invocation console's form: a field that is filled in selects its row and the rows around
// it (the checkboxes c.<key>, whose keys are the field's key cut at its '/'), mandatory rows stay
// selected, and a repeated row is copied with the next index.

function selectParentFilters(input) {
  var key = input.name.substring(2);
  while (key.length > 0) {
    var box = document.getElementById('c.' + key);
    if (box && box.type == 'checkbox') box.checked = true;
    var i = key.lastIndexOf('/');
    key = i < 0 ? '' : key.substring(0, i);
  }
}

function readonlyRadio(box) {
  box.checked = true;
}

function getFirstChild(node) {
  node = node.firstChild;
  while (node && node.nodeType != 1) node = node.nextSibling;
  return node;
}

function previousElement(node) {
  node = node.previousSibling;
  while (node && node.nodeType != 1) node = node.previousSibling;
  return node;
}

// Copies the last line (the row before the button's row) with the next index: its key ends in
// "#order:index", and so do the names and ids of the fields inside it.
function addLine(button) {
  var row = button.parentNode.parentNode;
  var last = previousElement(row);
  var key = last.id.substring(2);
  var next = key.replace(/:\d+$/, ':' + (Number(button.getAttribute('index')) + 1));
  var copy = last.cloneNode(true);
  var nodes = [copy].concat(Array.prototype.slice.call(copy.getElementsByTagName('*')));
  var names = ['id', 'name', 'value'];
  for (var i = 0; i < nodes.length; i++) {
    for (var j = 0; j < names.length; j++) {
      var value = nodes[i].getAttribute(names[j]);
      if (value && value.indexOf(key) >= 0) nodes[i].setAttribute(names[j], value.split(key).join(next));
    }
    if (nodes[i].type == 'checkbox') nodes[i].checked = false;
  }
  row.parentNode.insertBefore(copy, row);
  button.setAttribute('index', Number(button.getAttribute('index')) + 1);
}
